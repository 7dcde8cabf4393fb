package torvania;

/** (extend TableDescription datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5927 extends torvania.datafy.BeanFn {
    public ddb$fn__5927() { super(com.amazonaws.services.dynamodb.model.TableDescription.class); }
}
