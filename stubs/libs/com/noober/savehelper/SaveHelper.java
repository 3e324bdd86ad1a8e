// Stand-in for SaveHelper (com.noober.savehelper, not served here): the library saves and restores fields marked @NeedSave.
package com.noober.savehelper;

import android.os.Bundle;

/**
 * The library writes the fields that carry its @NeedSave mark into the instance-state bundle and
 * reads them back. No field of this app carries the mark, so there is nothing to write or read.
 */
public class SaveHelper {

    public static void save(Object target, Bundle outState) {
    }

    public static void recover(Object target, Bundle savedInstanceState) {
    }
}
