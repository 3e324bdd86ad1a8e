/*
 * Holds one charging pile's fields and turns its integer codes into localized text, icons and
 * colours for Android views. The helpers read stateId, currentType, pilePattern, pileInterface and
 * isOnline and look up string, drawable and colour resources through the Context they are given.
 * The getters and setters only store values and never touch a view, so a helper must be called
 * again after a field changes.
 */
package com.priridex.aloe.bean.po.site;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.priridex.aloe.R;
import com.priridex.aloe.bean.po.enums.CurrentType;

public class Pile {
    private String parkId;
    private int stateId;
    /**
     * Compared against the CurrentType.CC and CurrentType.DC type codes in getCurrentTypeStr.
     */
    private int currentType;
    /**
     * In getCurrentTypeStr, 0 selects the quick suffix and any other value selects the slow one.
     */
    private int pilePattern;
    /**
     * 0 maps to the 2015 national-standard label, and every other value maps to the non-standard
     * label.
     */
    private int pileInterface;
    private String pileInterfaceCode;
    private String pileInterfaceName;
    private int  pileInterfaceId;
    private String power;
    private String voltageUpperLimits;
    private String voltageLowerLimits;
    //是否在线
    private int isOnline;
    private String sn;

    /**
     * Returns the state label without touching any image, by passing a null ImageView to the
     * two-argument form.
     */
    public String getStateIdStr(Context context){
        return getStateIdStr(context,null);
    }
    /**
     * Maps stateId 0, 1, 2 and 3 to the idle, busy, error and offline labels, and sets the
     * matching icon when an ImageView is given; states 2 and 3 share the offline icon. Any other
     * stateId, for example 5, returns the error label and leaves the ImageView unchanged.
     */
    public String getStateIdStr(Context context, ImageView imageView) {
        if(stateId == 0){
            if(imageView!=null){
                imageView.setImageResource(R.drawable.ic_img_equ_idly);
            }

            return context.getResources().getString(R.string.pile_idle);
        }else if(stateId == 1){
            if(imageView!=null){
                imageView.setImageResource(R.drawable.ic_img_equ_busy);
            }
            return context.getResources().getString(R.string.pile_busy);
        }else if(stateId == 2){
            if(imageView!=null){
                imageView.setImageResource(R.drawable.ic_img_equ_offline);
            }
            return context.getResources().getString(R.string.pile_error);
        }else if(stateId == 3){ // 3离线
            if(imageView!=null){
                imageView.setImageResource(R.drawable.ic_img_equ_offline);
            }
            return context.getResources().getString(R.string.pile_offline);
        }
        return context.getResources().getString(R.string.pile_error);
    }

    /**
     * Uses the same mapping as the label form, but writes the text and colour into tvState instead
     * of returning them: idle uses colorMain, busy uses logout_pink, and error and offline use
     * gray_400.
     */
    public void getStateIdStr(Context context, ImageView imageView, TextView tvState){
        // Without a TextView the method returns before the ImageView is reached, so the icon is
        // not set either.
        if(tvState == null){
            return;
        }
        // An unknown stateId falls through every branch and leaves both views as they were, unlike
        // the label form, which falls back to the error text.
        if(stateId == 0){
            if(imageView!=null){
                imageView.setImageResource(R.drawable.ic_img_equ_idly);
            }
            tvState.setText(context.getResources().getString(R.string.pile_idle));
            tvState.setTextColor(context.getResources().getColor(R.color.colorMain));
        }else if(stateId == 1){
            if(imageView!=null){
                imageView.setImageResource(R.drawable.ic_img_equ_busy);
            }
            tvState.setText(context.getResources().getString(R.string.pile_busy));
            tvState.setTextColor(context.getResources().getColor(R.color.logout_pink));
        }else if(stateId == 2){
            if(imageView!=null){
                imageView.setImageResource(R.drawable.ic_img_equ_offline);
            }
            tvState.setText(context.getResources().getString(R.string.pile_error));
            tvState.setTextColor(context.getResources().getColor(R.color.gray_400));
        }else if(stateId == 3){ // 3离线
            if(imageView!=null){
                imageView.setImageResource(R.drawable.ic_img_equ_offline);
            }
            tvState.setText(context.getResources().getString(R.string.pile_offline));
            tvState.setTextColor(context.getResources().getColor(R.color.gray_400));
        }
    }

    //currentType
    public String getCurrentTypeStr(Context context) {

        // Joins the type label directly to the speed suffix with no separator; for example, a CC
        // pile with pilePattern 1 gives the CC string followed by the slow string.
        if(currentType == CurrentType.CC.getType()){
            return context.getResources().getString(R.string.CC)
                    +(pilePattern == 0 ? context.getResources().getString(R.string.pile_quick) :context.getResources().getString(R.string.pile_slow));
        }else if(currentType == CurrentType.DC.getType()){
            return context.getResources().getString(R.string.DC)
                    +(pilePattern == 0 ? context.getResources().getString(R.string.pile_quick) :context.getResources().getString(R.string.pile_slow));
        }

        // Any currentType other than the CC and DC codes gives an empty string, not a fallback
        // label.
        return "";
    }

    //充电口类型
    public String getInterfaceStr(Context context) {

        if (pileInterface == 0) {
            return context.getResources().getString(R.string.nation_standard_2015);
        } else if (pileInterface == 1) {
            return context.getResources().getString(R.string.not_nation_standard);
        }

        // Values other than 0 and 1 get the same non-standard label as 1.
        return context.getResources().getString(R.string.not_nation_standard);
    }


    /**
     * Sets the text, colour and background for isOnline 1 (orange with the online background) or 0
     * (gray with the offline background); any other value leaves the TextView untouched.
     */
    public void setStateTextView(TextView pileStateTv, Context context){
        if(this.isOnline==1){
            pileStateTv.setTextColor(context.getResources().getColor(R.color.orange));
            // View.setBackground exists only from API 16, so on older devices just the text and
            // colour change and the old background stays.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                pileStateTv.setBackground(context.getResources().getDrawable(R.drawable.bg_pile_online));
            }
            pileStateTv.setText(context.getResources().getString(R.string.pile_online));
        }else  if(this.isOnline==0){
            pileStateTv.setTextColor(context.getResources().getColor(R.color.gray));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                pileStateTv.setBackground(context.getResources().getDrawable(R.drawable.bg_pile_offline));
            }
            pileStateTv.setText(context.getResources().getString(R.string.pile_offline));
        }
    }

    public int getPileInterfaceId() {
        return pileInterfaceId;
    }

    public void setPileInterfaceId(int pileInterfaceId) {
        this.pileInterfaceId = pileInterfaceId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPileInterfaceCode() {
        return pileInterfaceCode;
    }

    public void setPileInterfaceCode(String pileInterfaceCode) {
        this.pileInterfaceCode = pileInterfaceCode;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }


    public int getPilePattern() {
        return pilePattern;
    }

    public void setPilePattern(int pilePattern) {
        this.pilePattern = pilePattern;
    }

    public int getPileInterface() {
        return pileInterface;
    }

    public void setPileInterface(int pileInterface) {
        this.pileInterface = pileInterface;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getVoltageUpperLimits() {
        return voltageUpperLimits;
    }

    public void setVoltageUpperLimits(String voltageUpperLimits) {
        this.voltageUpperLimits = voltageUpperLimits;
    }

    public String getVoltageLowerLimits() {
        return voltageLowerLimits;
    }

    public void setVoltageLowerLimits(String voltageLowerLimits) {
        this.voltageLowerLimits = voltageLowerLimits;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getPileInterfaceName() {
        return pileInterfaceName;
    }

    public void setPileInterfaceName(String pileInterfaceName) {
        this.pileInterfaceName = pileInterfaceName;
    }
}
