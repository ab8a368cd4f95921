// Stand-in for ConvenientBanner OnItemClickListener under its shrunk name (a = onItemClick), written from this app's calls.
package com.bigkoo.convenientbanner.e;

public interface b_2 {
    void a(int position);
}
