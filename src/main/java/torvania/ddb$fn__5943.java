package torvania;

/** object-to-data of ProvisionedThroughputDescription */
public final class ddb$fn__5943 extends torvania.datafy.BeanFn {}
