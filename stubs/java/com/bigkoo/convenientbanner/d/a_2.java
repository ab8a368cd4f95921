// Stand-in for ConvenientBanner CBViewHolderCreator under its shrunk name (a = createHolder), written from this app's calls.
package com.bigkoo.convenientbanner.d;

public interface a_2<H> {
    H a();
}
