package app.widget2;

/**
 * Size policy for a layout node.
 */
public enum SizeMode {
    Wrap,
    Fixed,
    Expand,
    MatchParent;

    /**
     * Returns a fresh array on each call, in declaration order, like values().
     */
    public static final SizeMode[] allValues()
    {
        return new SizeMode[]{Wrap, Fixed, Expand, MatchParent};
    }
}
