package com.umeng.update;

import android.content.Context;

/** Stand-in for Umeng's update agent, which no registry serves: it finds no update. */
public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
