package config

data class ReportConfig(val ignoreList: List<String>, val needReport: Boolean, val pnList: List<String>) {
    /**
     * Log output labels this type DortavikConfigBean rather than ReportConfig.
     */
    override fun toString(): String {
        return "DortavikConfigBean(ignoreList=" + this.ignoreList + ", needReport=" + this.needReport + ", pnList=" + this.pnList + ")"
    }
}
