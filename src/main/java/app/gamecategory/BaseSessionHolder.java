package app.gamecategory;

import component.ComponentContext;

import ui.ErrorDialogs;

public abstract class BaseSessionHolder extends ErrorDialogs {
    public BaseSessionHolder(ComponentContext componentContext) {
        super(componentContext);
    }
}
