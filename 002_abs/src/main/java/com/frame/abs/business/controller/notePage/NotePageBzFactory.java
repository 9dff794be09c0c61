/*
 * Business-control factory for the note page: its registration hook adds a single
 * NotePageComponent, and it registers no state machine.
 */
package com.frame.abs.business.controller.notePage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.notePage.component.NotePageComponent;

public class NotePageBzFactory extends BusinessControlFactoryBase {


    @Override
    protected void register() {
        componentObjList.add(new NotePageComponent());
    }

    @Override
    protected void registerStateMachine() {

    }

}
