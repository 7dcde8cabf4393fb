package torvania;

/** object-to-data of DeleteTableResult */
public final class ddb$fn__5919 extends torvania.datafy.BeanFn {}
