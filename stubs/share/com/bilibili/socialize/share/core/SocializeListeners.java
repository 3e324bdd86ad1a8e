// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): share result listeners.
package com.bilibili.socialize.share.core;

/**
 * Listeners that BiliShare calls with the outcome of a share.
 */
public final class SocializeListeners {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_CANCEL = 201;
    public static final int CODE_ERROR = 202;

    private SocializeListeners() {
    }

    public interface ShareListener {
        void onStart(SocializeMedia type);

        void onSuccess(SocializeMedia type, int code);

        void onError(SocializeMedia type, int code, Throwable error);

        void onCancel(SocializeMedia type);
    }

    /**
     * Reduces the callbacks to a success and a failure-or-cancel callback.
     */
    public abstract static class ShareListenerAdapter implements ShareListener {
        @Override
        public void onStart(SocializeMedia type) {
        }

        @Override
        public final void onSuccess(SocializeMedia type, int code) {
            onSuccess(type);
        }

        @Override
        public final void onError(SocializeMedia type, int code, Throwable error) {
            onComplete(type, code, error);
        }

        @Override
        public final void onCancel(SocializeMedia type) {
            onComplete(type, CODE_CANCEL, null);
        }

        public void onSuccess(SocializeMedia type) {
        }

        /**
         * Called when a share ends without success (error or cancel).
         */
        protected void onComplete(SocializeMedia type, int code, Throwable error) {
        }
    }
}
