package torvania;

/** object-to-data of TableDescription */
public final class ddb$fn__5927 extends torvania.datafy.BeanFn {}
