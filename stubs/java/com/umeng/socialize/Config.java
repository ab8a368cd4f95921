// Stand-in for the Umeng share SDK Config, written from this app's calls.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
