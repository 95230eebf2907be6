package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Stand-in for recyclerview-animators' SlideInLeftAnimator (jp.wasabeef, not served by any
 * registry): the support library's default item animations, with the durations the caller sets.
 */
public class SlideInLeftAnimator extends DefaultItemAnimator {
}
