// Stand-in for the China Unicom wallet SDK factory (shrunk name c_2; a = create the wallet manager), written from this app's calls.
package d.b.a.a;

import android.content.Context;

public final class c_2 {
    public static b_2 a(Context context) {
        return new b_2(context.getApplicationContext());
    }
}
