/*
 * A ql0 that, when g is called with a composer, replays one of three stored calls with the
 * arguments it captured. kind, fixed by the constructor used, picks the target: 0 calls ag2.c, 1
 * calls r3.c, and 2 calls content.m with the subject, the Boolean option and three extra values.
 * Each path adjusts changedFlags through vc1.C and returns za2.a.
 */
package unnamed;

public final class ContentWrapper implements ql0 {
    public final byte kind;
    public final gn content;
    public final Object subject;
    public final Object option;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedFlags;

    /**
     * Builds kind 2. option is kept as an Object but must be a Boolean, because the default branch
     * casts it back.
     */
    public ContentWrapper(gn content, Object subject, Boolean option, Object first, Object second, Object third, int changedFlags) {
        this.kind = 2;
        this.content = content;
        this.subject = subject;
        this.option = option;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override // unnamed.ql0
    public final Object g(Object composerArg, Object changedArg) {
        za2 unit = za2.a;
        switch (this.kind) {
            case 0: {
                r92 subject = (r92) this.subject;
                j31 modifier = (j31) this.option;
                ml0 action = (ml0) this.first;
                ml0 action2 = (ml0) this.second;
                ml0 action3 = (ml0) this.third;
                km0 composer = (km0) composerArg;
                // Here bit 1 is set before vc1.C runs, while the default branch sets it after
                // vc1.C, so the two paths can pass different flags for the same stored value.
                int updatedFlags = vc1.C(this.changedFlags | 1);
                ag2.c(subject, modifier, action, action2, action3, this.content, composer, updatedFlags);
                return unit;
            }
            case 1: {
                r92 subject2 = (r92) this.subject;
                ml0 action4 = (ml0) this.first;
                // The shared fields hold different types for each kind. For kind 1, option is a
                // j31, second is an sg0 and third is an hh0, following the kind 1 constructor.
                j31 modifier2 = (j31) this.option;
                sg0 second = (sg0) this.second;
                hh0 third = (hh0) this.third;
                km0 composer2 = (km0) composerArg;
                int updatedFlags2 = vc1.C(this.changedFlags | 1);
                r3.c(subject2, action4, modifier2, second, third, this.content, composer2, updatedFlags2);
                return unit;
            }
            default: {
                Boolean flag = (Boolean) this.option;
                km0 composer3 = (km0) composerArg;
                // vc1.C runs on the raw flags, and bit 1 is ORed onto its result.
                int updatedFlags3 = vc1.C(this.changedFlags) | 1;
                this.content.m(this.subject, flag, this.first, this.second, this.third, composer3, updatedFlags3);
                return unit;
            }
        }
    }

    /**
     * Builds kind 1. Here first comes before option, the reverse of the kind 0 constructor, and
     * the second and third parameters are typed sg0 and hh0.
     */
    public ContentWrapper(r92 subject, ml0 first, j31 option, sg0 second, hh0 third, gn content, int changedFlags) {
        this.kind = 1;
        this.subject = subject;
        this.first = first;
        this.option = option;
        this.second = second;
        this.third = third;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds kind 0, where first, second and third must all be ml0 actions, because g casts them
     * that way.
     */
    public ContentWrapper(r92 subject, j31 option, ml0 first, ml0 second, ml0 third, gn content, int changedFlags) {
        this.kind = 0;
        this.subject = subject;
        this.option = option;
        this.first = first;
        this.second = second;
        this.third = third;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
