package com.zj.cf.unitive

import com.zj.cf.fragments.BaseFragment
import com.zj.cf.managers.FragmentHelper

data class ManagerInfo<F: BaseFragment>(
    // all fragments container view id under the same fhi will show or hide with
    // the container view of this fhi when the container view of this fhi hide or show
    var nextId: String?,
    val pId: String?,
    val manager: FragmentHelper<F>
) {

    /**
     * The text looks like JSON but uses '=' separators, so it is for reading, not parsing. A null
     * pId, nextId or fragments list prints as null.
     */
    override fun toString(): String {
        return "{\"pid\" = \"" +
                "$pId" +
                "\", " +
                "\"nextId\" = " +
                "\"$nextId\", " +
                " \"fhi\" = \"" +
                manager.managerId +
                "\", " +
                " \"fhCount\" = " +
                "\"${manager.fragments?.size}\"}"
    }
}
