package torvania;

/** (defmethod datafy/data-to-object [:map PutItemRequest] ...) */
public final class ddb$fn__5857 extends torvania.datafy.BeanFn {
    public ddb$fn__5857() { super(com.amazonaws.services.dynamodb.model.PutItemRequest.class); }
}
