package torvania;

/** (defmethod datafy/data-to-object [:map ExpectedAttributeValue] ...) */
public final class ddb$fn__5859 extends torvania.datafy.BeanFn {
    public ddb$fn__5859() { super(com.amazonaws.services.dynamodb.model.ExpectedAttributeValue.class); }
}
