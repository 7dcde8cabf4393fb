package torvania;

/** object-to-data of DeleteItemResult */
public final class ddb$fn__5913 extends torvania.datafy.BeanFn {}
