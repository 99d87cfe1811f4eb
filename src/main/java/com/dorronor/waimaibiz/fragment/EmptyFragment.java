package com.dorronor.waimaibiz.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common base of the main screen's tab fragments, which MainActivity keeps in one list.
 */
public class EmptyFragment extends Fragment {
}
