/* The example pages' client event handlers: each writes a line into the page's log. */
function log(text) {
    var line = document.createElement("div");
    line.appendChild(document.createTextNode(text));
    document.getElementById("log").appendChild(line);
}
function onInitialize(view) {
    log("initialize " + view.id);
}
function onAjaxRequesting(view) {
    log("AjaxRequesting " + view.id);
}
function onAjaxResponseCompleted(view) {
    log("AjaxResponseCompleted " + view.id);
}
/* Returns false, so cancelling the change, while the page's "Cancel tab changes" box is ticked. */
function onSelectedTabChanging(view, current, next) {
    log("selectedTabChanging " + current.id + " " + next.id);
    return !document.getElementById("block").checked;
}
function onSelectedTabChanged(view, former, current) {
    log("selectedTabChanged " + former.id + " " + current.id);
}
