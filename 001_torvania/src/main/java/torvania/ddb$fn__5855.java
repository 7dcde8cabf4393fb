package torvania;

/** (defmethod datafy/data-to-object [:map CreateTableRequest] ...) */
public final class ddb$fn__5855 extends torvania.datafy.BeanFn {
    public ddb$fn__5855() { super(com.amazonaws.services.dynamodb.model.CreateTableRequest.class); }
}
