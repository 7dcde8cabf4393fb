package torvania;

/** (defmethod datafy/data-to-object [:map ListTablesRequest] ...) */
public final class ddb$fn__5853 extends torvania.datafy.BeanFn {
    public ddb$fn__5853() { super(com.amazonaws.services.dynamodb.model.ListTablesRequest.class); }
}
