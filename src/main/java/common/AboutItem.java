/*
 * A plain holder for one About row's optional parts, all untyped; readers cast them and must allow
 * null.
 */
package common;

/**
 * One row of the About screen; unset fields stay null.
 */
public final class AboutItem {
    public Object text;
    public Object iconRes;
    public Object tintRes;
    public Object gravity;
    public Object intent;
    public Object clickListener;
}
