package torvania;

/** data-to-object [:map Key] */
public final class ddb$fn__5873 extends torvania.datafy.BeanFn {}
