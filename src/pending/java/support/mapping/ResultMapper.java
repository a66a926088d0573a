package support.mapping;

import functions.ExtraParams;

public class ResultMapper implements ExtraParams {
    /**
     * Has no fields, so this one shared instance serves every caller.
     */
    public static final ResultMapper INSTANCE = new ResultMapper();

    public ResultMapper() {
    }

    @Override
    public Object invoke(Object input) {
        return ResultMapping.map(input);
    }
}
