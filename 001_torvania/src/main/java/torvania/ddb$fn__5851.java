package torvania;

/** (defmethod datafy/data-to-object [:map GetItemRequest] ...) */
public final class ddb$fn__5851 extends torvania.datafy.BeanFn {
    public ddb$fn__5851() { super(com.amazonaws.services.dynamodb.model.GetItemRequest.class); }
}
