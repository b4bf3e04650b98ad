/*
 * Holds a single list of subject category beans in the field model; the setter stores the given
 * list reference.
 */
package com.pridelio.tv.teacher.model;

import java.util.List;

public class SubjectModelBean {
    private List<SubjectCayrgoryBean> model;

    public List<SubjectCayrgoryBean> getModel() {
        return model;
    }

    public void setModel(List<SubjectCayrgoryBean> model) {
        this.model = model;
    }
}
