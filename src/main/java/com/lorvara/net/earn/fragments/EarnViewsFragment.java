package com.lorvara.net.earn.fragments;

import com.lorvara.net.base.BaseFragment;

/**
 * Page 1 of EarnSitesPager. The pager gets one tab, so this page is never shown.
 */
public class EarnViewsFragment extends BaseFragment {
}
