package torvania;

/** object-to-data of KeySchemaElement */
public final class ddb$fn__5963 extends torvania.datafy.BeanFn {}
