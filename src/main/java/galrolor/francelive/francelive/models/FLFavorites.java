/*
 * Holds a single editor id as a favorite entry; the no-argument constructor starts it at zero and
 * the setter overwrites it.
 */
package galrolor.francelive.francelive.models;

public class FLFavorites {
    private int idEditor;

    public FLFavorites(){
        idEditor = 0;
    }

    public FLFavorites(int idEditor) {
        this.idEditor = idEditor;
    }

    public int getIdEditor() {
        return idEditor;
    }

    public void setIdEditor(int idEditor) {
        this.idEditor = idEditor;
    }
}
