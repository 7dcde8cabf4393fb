package torvania;

/** (defmethod datafy/data-to-object [:map UpdateTableRequest] ...) */
public final class ddb$fn__5849 extends torvania.datafy.BeanFn {
    public ddb$fn__5849() { super(com.amazonaws.services.dynamodb.model.UpdateTableRequest.class); }
}
