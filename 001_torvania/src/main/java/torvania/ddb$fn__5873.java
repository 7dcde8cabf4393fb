package torvania;

/** (defmethod datafy/data-to-object [:map Key] ...) */
public final class ddb$fn__5873 extends torvania.datafy.BeanFn {
    public ddb$fn__5873() { super(com.amazonaws.services.dynamodb.model.Key.class); }
}
