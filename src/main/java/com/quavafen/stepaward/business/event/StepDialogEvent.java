package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/**
 * Asks the main page to show a dialog of the given type with its parameters.
 */
public class StepDialogEvent {

    private String type;
    private JSONObject param;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getData() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }
}
