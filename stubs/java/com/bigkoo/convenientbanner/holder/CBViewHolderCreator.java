// Stand-in for ConvenientBanner CBViewHolderCreator, written from this app's calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
