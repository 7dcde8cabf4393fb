package torvania;

/** (defmethod datafy/data-to-object [:map DeleteItemRequest] ...) */
public final class ddb$fn__5875 extends torvania.datafy.BeanFn {
    public ddb$fn__5875() { super(com.amazonaws.services.dynamodb.model.DeleteItemRequest.class); }
}
