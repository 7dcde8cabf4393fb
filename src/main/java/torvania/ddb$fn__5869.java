package torvania;

/** data-to-object [:map KeySchemaElement] */
public final class ddb$fn__5869 extends torvania.datafy.BeanFn {}
