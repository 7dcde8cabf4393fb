package torvania;

/** object-to-data of KeySchema */
public final class ddb$fn__5957 extends torvania.datafy.BeanFn {}
