// Stand-in for the blankj AndroidUtilCode ActivityUtils under its shrunk name, written from this app's calls.
package com.blankj.utilcode.util;

public class a_2 extends ActivityUtils {
}
