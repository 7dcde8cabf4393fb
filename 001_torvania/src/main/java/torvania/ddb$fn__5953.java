package torvania;

/** (extend CreateTableResult datafy/ObjectToData {:object-to-data ...}) */
public final class ddb$fn__5953 extends torvania.datafy.BeanFn {
    public ddb$fn__5953() { super(com.amazonaws.services.dynamodb.model.CreateTableResult.class); }
}
