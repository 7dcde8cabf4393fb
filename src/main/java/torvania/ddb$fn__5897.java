package torvania;

/** object-to-data of GetItemResult */
public final class ddb$fn__5897 extends torvania.datafy.BeanFn {}
