package torvania;

/** (extend GetItemResult datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5897 extends torvania.datafy.BeanFn {
    public ddb$fn__5897() { super(com.amazonaws.services.dynamodb.model.GetItemResult.class); }
}
