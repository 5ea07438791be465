/*
 * Reads a text file made of bracketed section headers followed by name=value lines into an ordered
 * list of DatFileSection objects, and writes them back in the same order. prepare does the parsing
 * after the TextFile base has loaded the lines. Edits go through section lookups by
 * case-insensitive name, where the first match wins, and every change calls setModified.
 */
package Velrotra;

import java.io.BufferedWriter;

public class DatFile extends TextFile {
	private DatFileSectionList m_sections;

	public DatFile(String pathname) {
		super(pathname);
		m_sections = new DatFileSectionList();	
	}
 /**
  * Lines before the first header are ignored, and an empty file succeeds with no sections. Each
  * header opens a new section that collects items until the next header or end of file.
  * processSection runs on each section before it is added.
  */
 public  boolean prepare()  {
	 if (super.prepare() == false) return false;
	 DatFileSection pSection = null;
	 String pLine = null;
	 TextFile.TextFileEnum e = createTextFileEnum();
	 if (e.hasMoreElements() == false) return true;
	 pLine = e.nextElement();
	 boolean nextSection;
	 do {
		 // Skips non-header lines; hitting end of file here means no further sections, which still
		 // counts as success.
		 while (DatFileSection.isSection(pLine) == false) {
			 if (e.hasMoreElements() == false) return true;
			 pLine = e.nextElement();
		}
		 pSection = new DatFileSection(pLine);
		 nextSection = false;
		 // lines that are neither items nor section headers are skipped
		 while (e.hasMoreElements()) {
			pLine = e.nextElement();
			if (DatFileSection.isItem(pLine)) {
				pSection.addItem(pLine);
			}
			else if (DatFileSection.isSection(pLine)) {
				nextSection = true;
				break;
			}
		}

		processSection(pSection);

		 m_sections.add(pSection);
	} while (nextSection);
	 return true;

 }

 protected  boolean writeAll(BufferedWriter file )  {
	 return writeSections(file);
 }

 /**
  * Writes sections in list order and stops at the first one that fails.
  */
 protected  boolean writeSections(BufferedWriter file )  {
	DatFileSection pSection = null;
	ListPos pos = m_sections.getHeadPos();
	while ( (pSection = m_sections.getNext(pos)) != null) {
		if (!pSection.write(file)) return false;
		
	}
	 return true;
}


 /**
  * Called once per parsed section before it joins the list; does nothing here.
  */
 protected  void processSection(DatFileSection pSection )
{}


 /**
  * Returns null when nothing matches, because getNext gives null once the list is exhausted.
  */
 protected  DatFileSection findSection(String pName ){
	DatFileSection pSection = null;
	ListPos pos = m_sections.getHeadPos();
	while ( (pSection = m_sections.getNext(pos)) != null) {
		if ( pSection.isNamed(pName) ) {
			break;
		}
	}
	 return pSection;
}


 public  String getItem(String pSectionName, String pItemName)  {
	DatFileSection pSection = findSection(pSectionName);
	if (pSection == null) return null;
	return pSection.getItem(pItemName);
}

 public  boolean setItem(String pSectionName,String pItemName,String pVal )  {
	DatFileSection pSection = findSection(pSectionName);
	if (pSection == null) return false;
	if ( pSection.setItem(pItemName, pVal) ) {
		setModified();
		return true;
	}
	return false;

}

 /**
  * Removes prefix1, prefix2, and so on, stopping at the first missing index; for example, with x1,
  * x2 and x4 present, only x1 and x2 go. Returns true whenever the section exists, even if nothing
  * was removed.
  */
 public  boolean removeItemList(String pSectionName,String pItemListPrefix )  {
	DatFileSection pSection = findSection(pSectionName);
	if (pSection == null) return false;
	int nIndex = 1;
	do
	{
		String fullName =  (pItemListPrefix + Integer.toString(nIndex));
		if (!pSection.removeItem(fullName)) {
			break;
		}
		setModified();
		nIndex++;
	} while (true);
	return true;
}

 public  boolean hasSection(String pName )  {
	if (findSection(pName) == null) return false;
	return true;
}

 /**
  * Does not check for an existing section of the same name; a name without brackets is stored
  * whole by the DatFileSection constructor.
  */
 public  void createSection(String pName )  {
	DatFileSection pSection = new DatFileSection(pName);
	m_sections.add(pSection);
	setModified();
}


 protected  boolean removeSection(String pName )  {
	DatFileSection pSection = findSection(pName);
	if (pSection == null) return false;
	if ( m_sections.remove(pSection) ){
		setModified();
		return true;
	}
	return false;
}


 public  void removeAllSections()  {
	m_sections.removeAll();
	setModified();
}

 public  DatFileSectionList.Enum createDatFileSectionEnum()
{ return m_sections.createDatFileSectionEnum();}
}
