/*
 * Wraps one ProjectAddSeedBean given at construction and read or replaced through
 * getProjectItemDto and setProjectItemDto. There is no no-arg constructor.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class ProjectAddSeedDto {

    private ProjectAddSeedBean record;

    public ProjectAddSeedDto(ProjectAddSeedBean record) {
        this.record = record;
    }

    public ProjectAddSeedBean getProjectItemDto() {
        return record;
    }

    public void setProjectItemDto(ProjectAddSeedBean record) {
        this.record = record;
    }
}
