package symantec.itools.beans.swingsupport;

import java.beans.PropertyEditorSupport;

/**
 * Property Editor for integer properties that have a suite of
 * predefined constant values.
 */
public class TaggedIntPropertyEditor extends PropertyEditorSupport{
    /**
     * One choice: a display label, the stored int, and Java source that recreates that value.
     */
    protected static class TaggedInt {
        protected String m_Tag;
        protected int m_Value;
        protected String m_InitializationString;
        public TaggedInt(String tag, int value, String initializationString){
            m_Tag = tag;
            m_Value = value;
            m_InitializationString = initializationString;
        }
        public String getTag() {return m_Tag;}
        public int getValue() {return m_Value;}
        public String getInitializationString() {return m_InitializationString;}
    }
    
    /**
     * Being private, this constructor makes every subclass supply a tag table.
     */
    private TaggedIntPropertyEditor(){super();}

    protected TaggedInt [] m_Tags;
    
    public TaggedIntPropertyEditor(TaggedInt m_Tags[]) {
        super();
        this.m_Tags = m_Tags;
    }

    /**
     * Return the tags of the property 
     */
    public String[] getTags() {
        // return the tags
        String [] tags = new String[m_Tags.length];
        // Choices are offered in table order.
        for (int i = 0; i<m_Tags.length; i++)
            tags[i] = m_Tags[i].getTag();
        return tags;
    }
    
    /**
     * Return the property of the property 
     */
    public String getAsText() {
        return getValueAsString(true);
    }

    /**
     * Set the value as a string
     */
    public void setAsText(String text) throws IllegalArgumentException {
		// The label match is exact and case-sensitive. With duplicate labels, the first one wins.
		for (int i = 0; i < m_Tags.length; i++) {
			TaggedInt currTag = m_Tags[i];
			if (currTag.getTag().equals(text)) {
				setValueAsInteger(new Integer(currTag.getValue())); 
				return;
			}
		}

		//	Unknown tag. Use super implementation
		super.setAsText(text);
    }

	/**
	 * Subclasses override this and getValueAsInteger to store another type, as CursorEditor stores
	 * a Cursor.
	 */
	protected void setValueAsInteger(Integer value) {
		setValue(value);
	}        

    /**
     * Returns the initialization string of the tag matching the current value,
     * or an empty string if there is none.
     */
    public String getJavaInitializationString() {
        return getValueAsString(false);
    }                      
    
	protected Integer getValueAsInteger() {
		return (Integer)getValue();
	}	

    /**
     * The first tag with a matching int wins. No value, or a value with no tag, gives an empty
     * string, so getJavaInitializationString is empty too.
     */
    protected String getValueAsString(boolean tagRepresentation) {
		Integer valueObj = getValueAsInteger();
		if (valueObj != null) {
			int value = valueObj.intValue();
			for (int i=0; i<m_Tags.length; i++) {
				TaggedInt currTag = m_Tags[i];
				if (currTag.getValue() == value)
					return (tagRepresentation) ? currTag.getTag() : currTag.getInitializationString();
			}
			return "";
		}
		return "";
    }
}
