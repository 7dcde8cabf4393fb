package torvania;

/** object-to-data of PutItemResult */
public final class ddb$fn__5891 extends torvania.datafy.BeanFn {}
