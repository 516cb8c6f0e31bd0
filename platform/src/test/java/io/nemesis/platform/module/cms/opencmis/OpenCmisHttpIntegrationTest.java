/*
 * Exercises the CMIS endpoints of the running program over real HTTP with Basic authentication.
 * One helper sends each request, asserts its status and returns the body as text. The browser
 * binding at ROOT creates a folder named for this run, uploads a document into it as a multipart
 * form, lists the folder and downloads the content. The document is then deleted through the
 * AtomPub binding and the folder tree through the browser binding, after which the folder answers
 * 404. A wrong password or an unknown user gets 401.
 */
package io.nemesis.platform.module.cms.opencmis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.List;

import com.jayway.jsonpath.JsonPath;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The CMIS browser binding of the started program over the media folder: a folder is made, a
 * document uploaded into it, listed, read back byte for byte and deleted over AtomPub, and the tree
 * deleted; a wrong password is refused.
 */
class OpenCmisHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    private static final String ROOT = "/cmis/browser/nemesis/root";

    @Test
    void aDocumentUploadedIntoANewFolderIsListedAndReadBack() {
        // The repository list is keyed by repository id, and nemesis is the repository under ROOT.
        assertEquals("nemesis", JsonPath.read(cmis("admin", "nimda", HttpMethod.GET, "/cmis/browser", null, 200), "$.nemesis.repositoryId"));

        // nanoTime makes the folder name new on each run, so a folder left behind by an earlier
        // failed run does not clash with this one.
        String folder = "cmis-test-" + System.nanoTime();
        cmis("admin", "nimda", HttpMethod.POST, ROOT, form("createFolder", "cmis:folder", folder, null), 201);
        // Non-ASCII letters encoded as UTF-8 make the later byte comparison catch any charset
        // change on the way in or out.
        byte[] content = "Hello, CMIS!\n\u00e4\u00f6\u00fc".getBytes(StandardCharsets.UTF_8);
        // The object id returned here is what the AtomPub delete needs further down.
        String id = JsonPath.read(cmis("admin", "nimda", HttpMethod.POST, ROOT + "/" + folder, form("createDocument", "cmis:document", "hello.txt", content), 201),
                "$.properties['cmis:objectId'].value");

        // With succinct=true, properties come under succinctProperties as plain values, which is
        // the shape the JSON path reads.
        String children = cmis("admin", "nimda", HttpMethod.GET, ROOT + "/" + folder + "?cmisselector=children&succinct=true", null, 200);
        assertEquals(List.of("hello.txt"), JsonPath.read(children, "$.objects[*].object.succinctProperties['cmis:name']"));
        // The body is read as raw bytes, not a String, so the comparison below is byte for byte.
        ResponseEntity<byte[]> download = rest.withBasicAuth("admin", "nimda")
                .getForEntity(ROOT + "/" + folder + "/hello.txt?cmisselector=content", byte[].class);
        assertEquals(200, download.getStatusCodeValue());
        assertArrayEquals(content, download.getBody());
        cmis("admin", "nimda", HttpMethod.DELETE, "/cmis/atom11/nemesis/entry?id=" + id, null, 204);

        MultiValueMap<String, Object> deleteTree = new LinkedMultiValueMap<>();
        deleteTree.add("cmisaction", "deleteTree");
        // deleteTree removes the folder together with anything still in it; the GET after it
        // proves the folder is gone.
        cmis("admin", "nimda", HttpMethod.POST, ROOT + "/" + folder, deleteTree, 200);
        cmis("admin", "nimda", HttpMethod.GET, ROOT + "/" + folder, null, 404);
    }

    @Test
    void aWrongPasswordIsRefused() {
        cmis("admin", "wrong", HttpMethod.GET, "/cmis/browser", null, 401);
        cmis("nobody", "nimda", HttpMethod.GET, "/cmis/browser", null, 401);
    }

    /**
     * A multipart content type is set only when a form is sent. The body is passed as the
     * assertion message, so a wrong status shows the server's answer.
     */
    private String cmis(String user, String password, HttpMethod method, String path, MultiValueMap<String, Object> form, int status) {
        HttpHeaders headers = new HttpHeaders();
        if (form != null) {
            headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        }
        ResponseEntity<String> response = rest.withBasicAuth(user, password)
                .exchange(path, method, new HttpEntity<>(form, headers), String.class);
        assertEquals(status, response.getStatusCodeValue(), response.getBody());
        return response.getBody();
    }

    private static MultiValueMap<String, Object> form(String action, String type, String name, byte[] content) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // The browser binding takes properties as indexed pairs, each propertyId[n] matched with
        // propertyValue[n].
        form.add("cmisaction", action);
        form.add("propertyId[0]", "cmis:objectTypeId");
        form.add("propertyValue[0]", type);
        form.add("propertyId[1]", "cmis:name");
        form.add("propertyValue[1]", name);
        if (content != null) {
            HttpHeaders part = new HttpHeaders();
            part.setContentType(MediaType.TEXT_PLAIN);
            // The resource overrides getFilename so the part carries a file name and goes out as a
            // file upload named like the document.
            form.add("content", new HttpEntity<>(new ByteArrayResource(content) {
                @Override
                public String getFilename() {
                    return name;
                }
            }, part));
        }
        return form;
    }
}
