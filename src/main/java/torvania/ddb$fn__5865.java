package torvania;

/** data-to-object [:map ProvisionedThroughput] */
public final class ddb$fn__5865 extends torvania.datafy.BeanFn {}
