package torvania;

/** (defmethod datafy/data-to-object [:map DescribeTableRequest] ...) */
public final class ddb$fn__5879 extends torvania.datafy.BeanFn {
    public ddb$fn__5879() { super(com.amazonaws.services.dynamodb.model.DescribeTableRequest.class); }
}
