package torvania;

/** (extend ListTablesResult datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5885 extends torvania.datafy.BeanFn {
    public ddb$fn__5885() { super(com.amazonaws.services.dynamodb.model.ListTablesResult.class); }
}
