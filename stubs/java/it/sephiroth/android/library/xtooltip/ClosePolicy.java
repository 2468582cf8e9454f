// Stand-in for xtooltip's ClosePolicy (it.sephiroth.android.library.xtooltip), which no registry here serves.
package it.sephiroth.android.library.xtooltip;

/**
 * Which touches close a tooltip, and whether the closing touch is consumed.
 */
public class ClosePolicy {
    public static final Companion Companion = new Companion();

    final boolean inside;
    final boolean outside;
    final boolean consume;

    ClosePolicy(boolean inside, boolean outside, boolean consume) {
        this.inside = inside;
        this.outside = outside;
        this.consume = consume;
    }

    public static final class Companion {
        private static final ClosePolicy TOUCH_OUTSIDE_CONSUME = new ClosePolicy(false, true, true);

        public ClosePolicy getTOUCH_OUTSIDE_CONSUME() {
            return TOUCH_OUTSIDE_CONSUME;
        }
    }
}
