package torvania;

/** (extend ProvisionedThroughputDescription datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5943 extends torvania.datafy.BeanFn {
    public ddb$fn__5943() { super(com.amazonaws.services.dynamodb.model.ProvisionedThroughputDescription.class); }
}
